/*
 * Empty marker interface that RxFingerprintImpl implements; it declares no members.
 */
package ru.ralvodex.base.fingerprint

interface RxFingerprint
