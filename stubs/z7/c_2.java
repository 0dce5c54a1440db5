// Stand-in for a Firebase type (R8 z7.c) passed to z7.S_2.o.
package z7;

public class c_2 {
}
