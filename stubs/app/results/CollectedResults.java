// Stand-in for the result of app.collect.Collector.collect.
package app.results;

public class CollectedResults {
}
