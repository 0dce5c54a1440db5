// Stand-in for Firebase's ComponentFactory (R8 e5.d): create h(container).
package e5;

public interface d_2 {
    Object h(B2.o_2 container);
}
