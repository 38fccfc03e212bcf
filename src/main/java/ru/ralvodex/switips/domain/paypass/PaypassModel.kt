package ru.ralvodex.switips.domain.paypass

/**
 * Model, responsible for setup paypass
 */
interface PaypassModel {

}
