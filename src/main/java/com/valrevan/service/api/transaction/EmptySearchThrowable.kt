/*
 * App exception with a fixed message, thrown when a search term is empty.
 */
package com.valrevan.service.api.transaction

import app.common.AppException

class EmptySearchThrowable : AppException("search must be non null non empty")
