/*
 * Static table of sixteen e_2 holders, each built with false, a fixed int and a lambda. The first
 * eight wrap MultiLambda kinds 22 to 29, and the last eight wrap StyledSceneAction kinds 0 to 7.
 * All are created once when the class initializes, in declaration order, and shared by every
 * reader.
 */
package app.paywall2;

import app.ui.lambdas2.MultiLambda;

import n1.e_2;

public abstract class ThemeStyles {
    public static final e_2 body = new e_2(false, 663187650, new MultiLambda((byte) 0, 22));
    public static final e_2 button = new e_2(false, -10879135, new MultiLambda((byte) 0, 23));
    public static final e_2 caption = new e_2(false, -684945920, new MultiLambda((byte) 0, 24));
    public static final e_2 chip = new e_2(false, -1359012705, new MultiLambda((byte) 0, 25));
    public static final e_2 footer = new e_2(false, -2033079490, new MultiLambda((byte) 0, 26));
    public static final e_2 heading = new e_2(false, 1587821021, new MultiLambda((byte) 0, 27));
    public static final e_2 headline = new e_2(false, 913754236, new MultiLambda((byte) 0, 28));
    public static final e_2 hint = new e_2(false, 239687451, new MultiLambda((byte) 0, 29));
    /**
     * label through tooltip map to StyledSceneAction kinds 0 to 7 in order, so label reaches
     * showGoProPage through case 0 and tooltip through case 7 with its distinct 390 and 2
     * arguments. Renumbering a kind here changes which body that entry shows.
     */
    public static final e_2 label = new e_2(false, -1809962082, new StyledSceneAction((byte) 0, 0));
    public static final e_2 badge = new e_2(false, -99311235, new StyledSceneAction((byte) 0, 1));
    public static final e_2 note = new e_2(false, 1611339612, new StyledSceneAction((byte) 0, 2));
    public static final e_2 overline = new e_2(false, -972976837, new StyledSceneAction((byte) 0, 3));
    public static final e_2 subtitle = new e_2(false, 737674010, new StyledSceneAction((byte) 0, 4));
    public static final e_2 tag = new e_2(false, -1846642439, new StyledSceneAction((byte) 0, 5));
    public static final e_2 tagline = new e_2(false, -135991592, new StyledSceneAction((byte) 0, 6));
    public static final e_2 tooltip = new e_2(false, 1574659255, new StyledSceneAction((byte) 0, 7));
}
