/*
 * Declares public static final String literals, so the compiler inlines each value into the
 * classes that use it; changing a value therefore means rebuilding those classes.
 */
package com.dorlaro.gmaproepi.utility;

/*
    Constant file which contains category names and keys used across the app.
*/
public class ConstantGameSpot {

    public static final String CAST_GAMES_D = "Games" ;
    public static final String CAST_VIDEOS_D = "Videos";
    public static final String DAILY_SPECIAL_GAME = "Daily Special Games";
    public static final String ARCADE ="Arcade";
    public static final String ACTION ="Action";
    public static final String CARDS="Cards";
    public static final String EDUCATIONAL ="Educational";
    public static final String PUZZLE ="Puzzle";
    public static final String RACING ="Racing";
    public static final String SKILL="Skill";
    /**
     * The constant's name is singular, but its text is "Sports"; any comparison sees the text.
     */
    public static final String SPORT ="Sports";
    public static final String BUBBLE ="Bubble";
    public static final String IS_FROM_D = "IsFrom";
}
