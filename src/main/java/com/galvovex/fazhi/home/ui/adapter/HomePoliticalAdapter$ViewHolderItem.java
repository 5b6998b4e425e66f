package com.galvovex.fazhi.home.ui.adapter;

/**
 * Declares no fields; the view binding class takes an instance as its target.
 */
class HomePoliticalAdapter$ViewHolderItem {
}
