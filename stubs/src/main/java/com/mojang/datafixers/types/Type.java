package com.mojang.datafixers.types;

/** Stand-in for the data fixer type a block entity type may carry. */
public interface Type<A> { }
