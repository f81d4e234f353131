package com.drabetro.cloud.comment.entity;

import java.io.Serializable;

/**
 * The member who wrote a comment: name, avatar and level.
 */
public class Passport implements Serializable {
    public String nickname;
    public String img_url;
    /**
     * Null until filled in, so check it before reading the level name or colour.
     */
    public Level level;

    /**
     * A member level: its name and the colour it is shown in.
     */
    public static class Level implements Serializable {
        public String name;
        public String name_color;

        public String getName() {
            return name;
        }

        public String getName_color() {
            return name_color;
        }
    }
}
