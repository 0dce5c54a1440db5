// Stand-in for Firebase's Qualified component key (R8 e5.r).
package e5;

public class r {
}
