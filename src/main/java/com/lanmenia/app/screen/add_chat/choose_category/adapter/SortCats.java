/*
 * Orders categories by a fixed rank looked up by exact name; any name missing from the table gets
 * rank -1 and so sorts ahead of Greetings.
 */
package com.lanmenia.app.screen.add_chat.choose_category.adapter;

import com.lanmenia.app.model.Category;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

class SortCats implements Comparator<Category> {

    Map<String, Integer> order = new HashMap<String, Integer>() {{
        put ("Greetings",            0);
        put ("Question",             1);
        put ("Reply: Friendly",      2);
        put ("Reply: Neutral",       3);
        put ("Reply: Unfriendly",    4);
        put ("Love/Flirt",           5);
        put ("Chat-up Lines",        6);
        put ("Work",                 7);
        put ("Compliment",           8);
        put ("Insult",               9);
        put ("Criticism",            10);
        put ("Advice/Suggestion",    11);
        put ("Personal",             12);
        put ("Hints",                13);
        put ("Opinion",              14);
        put ("Current Affairs",      15);
        put ("Seasonal",             16);
    }};

    @Override
    public int compare(Category o1, Category o2) {
        int o1Rank = order.containsKey(o1.getName()) ? order.get(o1.getName()) : -1;
        int o2Rank =  order.containsKey(o2.getName()) ? order.get(o2.getName()) : -1;
        // Subtraction cannot overflow because ranks lie between -1 and 16; for example Work (7)
        // against Question (1) gives 6, putting Question first. Unlisted names tie at -1, and
        // Collections.sort is stable, so they keep their incoming order.
        return o1Rank - o2Rank;
    }
}
