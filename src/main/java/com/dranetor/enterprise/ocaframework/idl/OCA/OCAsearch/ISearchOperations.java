/*
 * Declares the single search call that both the stub and servants implement.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;

public interface ISearchOperations 
{
  /**
   * Takes the input string and returns the reply string, or raises oca_abuse.
   */
  String pleaseDoIt (String inputXml) throws oca_abuse;
} // interface ISearchOperations
