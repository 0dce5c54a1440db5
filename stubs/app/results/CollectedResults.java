// Stand-in for the result of app.collect.Collector.collect (unidentified, not in a served library).
package app.results;

public class CollectedResults {
}
