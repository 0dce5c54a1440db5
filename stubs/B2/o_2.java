// Stand-in for Firebase's ComponentContainer (R8 B2.o): get a(Class) and c(Qualified).
package B2;

public interface o_2 {
    Object a(Class type);

    Object c(e5.r qualified);
}
