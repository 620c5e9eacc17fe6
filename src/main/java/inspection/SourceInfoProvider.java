/*
 * Looks up the source information for a group key, returned as an untyped list.
 */
package inspection;

import java.util.List;

public interface SourceInfoProvider {
    List sourceInfo(Integer key);
}
