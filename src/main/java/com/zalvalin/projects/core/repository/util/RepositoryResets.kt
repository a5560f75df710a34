package com.zalvalin.projects.core.repository.util

import entity.repository.Repository

/** Drops what the repository holds, so its next load starts from nothing. */
fun resetAll(repository: Repository<*, *>) = repository.reset()
