// Stand-in for Firestore's LruGarbageCollector.Results (R8 T5.j).
package T5;

public class j {
}
