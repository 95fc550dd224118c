/*
 * Joins the search operations to the CORBA object contract as one reference type.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

public interface ISearch extends ISearchOperations, com.dranetor.thirdparty.org.omg.CORBA.Object, IDLEntity 
{
} // interface ISearch
