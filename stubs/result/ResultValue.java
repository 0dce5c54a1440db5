// Stand-in for AndroidX's ActivityResult fields (data, resultCode) as app.bridge2.MultiTypeHandler
// reads them; built from the real ActivityResult.
package result;

public class ResultValue {
    public final android.content.Intent data;
    public final int resultCode;

    public ResultValue(androidx.activity.result.ActivityResult result) {
        this.data = result.getData();
        this.resultCode = result.getResultCode();
    }
}
