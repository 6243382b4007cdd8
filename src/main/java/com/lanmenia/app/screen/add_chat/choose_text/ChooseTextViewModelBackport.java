/*
 * Declares an empty final class with no members and no behaviour.
 */
package com.lanmenia.app.screen.add_chat.choose_text;

public final class ChooseTextViewModelBackport {
}
