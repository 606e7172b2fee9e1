package card

import app.list.ItemModel

/**
 * The gap row between cards of a guard list (home cards, guard records); it carries no data.
 */
class CardItem : ItemModel()
