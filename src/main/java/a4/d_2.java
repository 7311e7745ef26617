/*
 * Concrete subclass of a_2 with no members of its own, binding a_2's type parameter to d_2.
 */
package a4;

public class d_2 extends a_2<d_2> {

}
