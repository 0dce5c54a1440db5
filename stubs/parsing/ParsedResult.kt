// Stand-in for an AdMob signal result type used by app.ui.misc.AppComponentAdapter's zzgcf role.
package parsing

class ParsedResult
