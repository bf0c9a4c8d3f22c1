/*
 * A single-method contract for objects that supply a String group tag.
 */
package au.com.valrevan.recyclerview.adapter;

public interface GroupTagProvider {

	String getGroupTag();
}
