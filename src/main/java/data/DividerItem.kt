package data

import app.list.ItemModel

/**
 * The divider row between the floors of the screen-time board; it carries no data.
 */
class DividerItem : ItemModel()
