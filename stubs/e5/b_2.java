// Stand-in for a Firebase Component (R8 e5.b): its factory f.
package e5;

public class b_2 {
    public d_2 f;
}
