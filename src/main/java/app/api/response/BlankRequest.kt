/*
 * Subclasses ItemModel without adding or overriding any member.
 */
package app.api.response

import app.list.ItemModel

class BlankRequest: ItemModel()
