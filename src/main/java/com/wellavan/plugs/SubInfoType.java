package com.wellavan.plugs;

/**
 * The role events that the page submits with SubmitInfo, named by the JSON "type".
 */
public enum SubInfoType {
    CreateRole,
    EnterGame,
    LevelUp,
    ExitGame
}
