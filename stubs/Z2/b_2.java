// Stand-in for a Firebase type (R8 Z2.b) passed to z7.S_2.o.
package Z2;

public class b_2 {
}
