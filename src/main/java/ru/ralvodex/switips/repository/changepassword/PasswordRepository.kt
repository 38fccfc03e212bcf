/*
 * Declares PasswordRepository, an interface with no members to implement.
 */
package ru.ralvodex.switips.repository.changepassword

interface PasswordRepository
