package com.lorbevia.mango.data.model

/** A child category of the gift wall: the same record as a top-level one. */
typealias GiftWallCategory = GiftWallCategoryBase
