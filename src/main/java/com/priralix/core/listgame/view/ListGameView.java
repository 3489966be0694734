/*
 * View callback that receives the parsed game list after a successful request.
 */
package com.priralix.core.listgame.view;

import com.priralix.base.BaseView;
import com.priralix.core.listgame.entity.ItemGameEntity;

import java.util.ArrayList;

public interface ListGameView extends BaseView {
    void listGameSuccess(ArrayList<ItemGameEntity> list);
}
