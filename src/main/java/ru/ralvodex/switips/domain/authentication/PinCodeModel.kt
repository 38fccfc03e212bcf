package ru.ralvodex.switips.domain.authentication

interface PinCodeModel {
  fun disablePinCode()
}
