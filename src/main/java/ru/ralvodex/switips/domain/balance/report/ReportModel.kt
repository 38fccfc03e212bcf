package ru.ralvodex.switips.domain.balance.report

/**
 * Marker type that ReportModelImpl implements. It declares no members of its own.
 */
interface ReportModel
