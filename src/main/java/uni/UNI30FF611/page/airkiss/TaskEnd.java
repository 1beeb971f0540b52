/*
 * Empty marker that task() emits once to signal it has finished.
 */
package uni.UNI30FF611.page.airkiss;

public class TaskEnd {
}
