package ru.ralvodex.switips.ui.promotions.promotion
