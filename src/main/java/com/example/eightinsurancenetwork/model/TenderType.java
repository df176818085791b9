/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.example.eightinsurancenetwork.model;

public class TenderType {
}
