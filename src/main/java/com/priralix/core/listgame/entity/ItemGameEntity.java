/*
 * Holds the five text fields that describe one playable game in the game list. ListGameModel fills
 * one instance for each entry of the server's data array, copying each JSON key into the field of
 * the same name. The list of entities is then passed to the presenter and on to the view.
 */
package com.priralix.core.listgame.entity;

public class ItemGameEntity {
    private String game_title;
    private String game_text_guide;
    private String game_code;
    private String game_url;
    private String game_icon_url;

    public String getGame_title() {
        return game_title;
    }

    public String getGame_text_guide() {
        return game_text_guide;
    }

    public String getGame_code() {
        return game_code;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getGame_icon_url() {
        return game_icon_url;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public void setGame_text_guide(String game_text_guide) {
        this.game_text_guide = game_text_guide;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public void setGame_icon_url(String game_icon_url) {
        this.game_icon_url = game_icon_url;
    }
}
