/*
 * Callback the list-game model uses to deliver parsed games to its listener.
 */
package com.priralix.core.listgame.model;

import com.priralix.base.BaseResult;
import com.priralix.core.listgame.entity.ItemGameEntity;

import java.util.ArrayList;

public interface ListGameResult extends BaseResult {
    void listGameResult(ArrayList<ItemGameEntity> list);
}
