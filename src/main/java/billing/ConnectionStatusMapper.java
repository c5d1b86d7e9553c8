/*
 * Maps a billing response code to a PlayerGamesLoader status. Null gives CONNECTION, 3 and -2 give
 * UNAVAILABLE, 12, 2, 6 and -1 give CONNECTION, and any other code gives null.
 */
package billing;

import java.util.Set;

public abstract class ConnectionStatusMapper {
    public static final Set<Integer> recoverableCodes = kotlin.collections.SetsKt.setOf(new Integer[]{12, 2, 6, -1});

    public static PlayerGamesLoader statusFromCode(Integer code) {
        if (code == null) {
            return PlayerGamesLoader.CONNECTION;
        }
        
        int i = code;
        return (i == 3 || i == -2) ? PlayerGamesLoader.UNAVAILABLE
               : recoverableCodes.contains(code) ? PlayerGamesLoader.CONNECTION
                 : null;
    }
}
