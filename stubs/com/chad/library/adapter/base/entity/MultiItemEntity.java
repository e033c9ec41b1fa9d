// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base.entity;

/** 多类型条目: getItemType() 对应 addItemType 登记的类型 */
public interface MultiItemEntity {
    int getItemType();
}
