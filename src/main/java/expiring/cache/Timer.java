/*
 * Time source shared by the caches, their policies and their factory.
 */
package expiring.cache;

public interface Timer {

}
