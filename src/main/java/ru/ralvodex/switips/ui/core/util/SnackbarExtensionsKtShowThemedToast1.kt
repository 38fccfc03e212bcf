package ru.ralvodex.switips.ui.core.util
