package com.wellavan.plugs;

/**
 * What an order buys, by the index in the pay JSON's "goodType": game currency or an item.
 */
public enum GoodType {
    Money,
    Goods
}
