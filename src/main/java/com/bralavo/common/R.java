package com.bralavo.common;

public final class R {}
