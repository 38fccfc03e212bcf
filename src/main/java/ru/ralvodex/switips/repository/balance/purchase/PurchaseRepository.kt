package ru.ralvodex.switips.repository.balance.purchase

interface PurchaseRepository
