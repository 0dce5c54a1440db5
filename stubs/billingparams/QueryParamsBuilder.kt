// Stand-in for Play Billing's QueryPurchasesParams.Builder in the form the merged billing code of
// app.ui.misc.AppComponentAdapter (kind 25) uses it: a settable productType and build().
package billingparams

import com.android.billingclient.api.QueryPurchasesParams

class QueryParamsBuilder {
    var productType: String? = null

    fun build(): QueryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(productType).build()
}
