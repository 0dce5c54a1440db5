// Stand-in for gms measurement's wrapped log argument.
package app.measurement;

public class LogValue {
    public final Object value;

    public LogValue(Object value) {
        this.value = value;
    }
}
