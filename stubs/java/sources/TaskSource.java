// Stand-in for a Play services task source (renamed).
package sources;

public class TaskSource {
}
