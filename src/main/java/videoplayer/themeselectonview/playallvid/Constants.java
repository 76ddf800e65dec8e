package videoplayer.themeselectonview.playallvid;

/**
 * Shared marker type of the player classes; it holds no members.
 */
public interface Constants {
}
