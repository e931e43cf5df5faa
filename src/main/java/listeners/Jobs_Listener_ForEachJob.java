/*
 * Declares an empty class with no fields or methods.
 */
package listeners;

public class Jobs_Listener_ForEachJob {

}
