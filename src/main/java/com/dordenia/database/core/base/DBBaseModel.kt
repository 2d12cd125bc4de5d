package com.dordenia.database.core.base

import java.io.Serializable

/**
 * Common base of the Room entities, the element type of [app.db.BaseDao].
 */
abstract class DBBaseModel : Serializable
